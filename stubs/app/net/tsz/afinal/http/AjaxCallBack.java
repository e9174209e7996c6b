/*
 * Stand-in for afinal's AjaxCallBack (net.tsz.afinal), which no registry serves: the callback that
 * FinalHttp calls on the main thread, with only the members the app overrides.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /**
     * FinalHttp here never calls this, unlike afinal.
     */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
