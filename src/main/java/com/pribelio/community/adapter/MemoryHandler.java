/*
 * Android Handler bound to the looper of the thread that constructs it, keeping a reference to the
 * MemoryViewHolder that creates it.
 */
package com.pribelio.community.adapter;

import android.os.Handler;
import android.os.Message;

class MemoryHandler extends Handler {
    final MemoryViewHolder viewHolder;

    MemoryHandler(MemoryViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        
        }
    }
}
