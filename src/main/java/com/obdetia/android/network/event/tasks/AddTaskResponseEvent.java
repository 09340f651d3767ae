package com.obdetia.android.network.event.tasks;

import com.obdetia.android.network.event.BaseResponseEvent;

/**
 * Posted once a task has been added or edited on the server; it carries only the server "msg".
 */
public class AddTaskResponseEvent extends BaseResponseEvent {
}
