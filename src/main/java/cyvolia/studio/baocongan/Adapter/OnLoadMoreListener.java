/*
 * Single-method callback; implementers supply onLoadMore, which takes no arguments and returns
 * nothing.
 */
package cyvolia.studio.baocongan.Adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
