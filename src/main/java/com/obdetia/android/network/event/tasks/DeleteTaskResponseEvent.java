package com.obdetia.android.network.event.tasks;

import com.obdetia.android.network.event.BaseResponseEvent;

/**
 * Reply to deleting a task; it carries only the server "msg".
 */
public class DeleteTaskResponseEvent extends BaseResponseEvent {
}
