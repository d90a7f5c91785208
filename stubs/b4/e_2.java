package b4;

import kotlin.coroutines.Continuation;

/** Stand-in for the obfuscated continuation type ConfDownloadContinuation is written against. */
public interface e_2<T> extends Continuation<T> {
}
