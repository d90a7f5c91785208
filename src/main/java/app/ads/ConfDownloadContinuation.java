/*
 * Continuation for DownloadConf.doWork. When m is resumed it stores the value in result, sets
 * label's sign bit and calls doWork again with itself.
 */
package app.ads;

import daltania.util.AppConfig;

public final class ConfDownloadContinuation extends d4.c_2 {
    public final AppConfig.DownloadConf conf;

    public Object result;
    public int label;

    public ConfDownloadContinuation(AppConfig.DownloadConf conf, b4.e_2 continuation) {
        super(continuation);
        this.conf = conf;
    }

    @Override
    public final Object m(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return conf.doWork(this);
    }
}
