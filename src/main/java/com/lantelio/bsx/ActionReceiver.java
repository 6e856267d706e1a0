package com.lantelio.bsx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mirivik.facecam.ContextProvider;
import com.mirivik.facecam.EventHandler;

public class ActionReceiver extends BroadcastReceiver
{
    private EventHandler handler = new EventHandler();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // onReceive runs on the main thread by default, so onEvent must return quickly.
        handler.onEvent(new ContextProvider(context));
    }
}
