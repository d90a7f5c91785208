package delegates;

import consent.ConsentInformation;

import java.util.concurrent.Executor;

/** Stand-in for the consent SDK's updater: it runs each request at once, on the caller's thread. */
public final class ConsentForm {
    public final ConsentInformation information;
    public final Object executor = (Executor) Runnable::run;

    public ConsentForm(ConsentInformation information) {
        this.information = information;
    }
}
