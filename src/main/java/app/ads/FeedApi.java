package app.ads;

import daltania.model.Feed;

import b5.s_2;

/**
 * Every call ends with a continuation typed to its result: Feed for the feed, String for articles
 * and conf.
 */
public interface FeedApi {
    @b5.f_2("{appCode}/filters/{source}/feed.json")
    Object getFeed(@s_2("appCode") String appCode, @s_2("source") String source, b4.e_2<? super Feed> continuation);

    @b5.f_2("{appCode}/filters/{source}/_articles/{file}")
    Object getArticle(@s_2("appCode") String appCode, @s_2("source") String source, @s_2("file") String file, b4.e_2<? super String> continuation);

    @b5.f_2("{appCode}/conf.json")
    Object getConf(@s_2("appCode") String appCode, b4.e_2<? super String> continuation);
}
