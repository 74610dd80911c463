/*
 * Runs a download through an ordered list of handlers one at a time. Each handler reports
 * completion through a callback, and that callback starts the next handler. After the last
 * handler, the caller's final callback fires. A single shared instance is built lazily, and its
 * constructor fixes the order: initial handling first, then the download start.
 */
package com.adsdk.handler;

import com.adsdk.annotation.ClassMarker;
import com.adsdk.chain.DownloadHandler;
import com.adsdk.chain.HandlerCallback;
import com.adsdk.info.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有下载处理器的executor，组合每个功能实现的handler，串联起来，下载始点
 * 每添加一种处理器，就 add 到 handlers 集合中
 * 后续过程都串联起来
 */
@ClassMarker(codes = {0, 1, 54, 30})
public class DownloadHandlerChain implements DownloadHandler {

    // volatile is needed for the double-checked locking in getInstance, so that another thread
    // cannot see a partly constructed instance.
    public volatile static DownloadHandlerChain instance = null;

    public List<DownloadHandler> handlers;

    private DownloadHandlerChain() {
        // 将处理器按照顺序执行
        handlers = new ArrayList<>();
        // 注意 每种实现类的类后缀  Handler  每个实现下载的类需实现 DownloadHandler 的 handle 方法
        handlers.add(new InitialDownloadHandler());
        handlers.add(new DownloadStartHandler());
    }

    public static DownloadHandlerChain getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (DownloadHandlerChain.class) {
                if (instance == null) {
                    instance = new DownloadHandlerChain();
                }
            }
        }
        return instance;
    }

    @Override
    public void handle(DownloadInfo downloadInfo, HandlerCallback finalHandler) {
        // A null info or an empty handler list ends at once, but finalHandler is still called when
        // given, so callers always get a completion signal.
        if (downloadInfo == null || handlers.size() == 0) {
            if (finalHandler != null) {
                finalHandler.onHandled();
            }
            return;
        }
        // 从第一个处理器开始执行
        dispatchAt(downloadInfo, 0, finalHandler);
    }

    /**
     * 执行 index 处的处理器，完成后派发到下一个；全部处理完后回调 finalCallback
     */
    private void dispatchAt(final DownloadInfo downloadInfo, final int index, final HandlerCallback finalCallback) {
        // With two handlers, index 2 means both have finished. A negative index also ends the
        // chain.
        if (index == handlers.size() || index < 0) {
            // 所有处理器执行完毕
            if (finalCallback != null) {
                finalCallback.onHandled();
            }
            return;
        }
        //作用就是一个一个的按照 顺序来执行 handlers 当中的 对应处理器的 handle 方法， 处理完成一个处理器之后 ，然后将其派发到下一个处理器当中执行方法。
        handlers.get(index).handle(downloadInfo, new HandlerCallback() {
            @Override
            public void onHandled() {
                // If a handler never calls onHandled, the chain stops there and finalCallback
                // never runs. The next handler runs on whichever thread signalled completion.
                dispatchAt(downloadInfo, index + 1, finalCallback);
            }
        });
    }
}
