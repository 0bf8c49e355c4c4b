// Replacement for RxGalleryFinal (not served): receives the gallery's result through onEvent.
package cn.finalteam.rxgalleryfinal.rxbus;

public abstract class RxBusResultSubscriber<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Hands the result to onEvent; an exception it throws is printed, not rethrown. */
    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
