/*
 * Subclass of BaseResponseEvent that adds no fields, so it carries only what it inherits.
 */
package com.obdetia.android.network.event.accounts;

import com.obdetia.android.network.event.BaseResponseEvent;

public class SignUpResponseEvent extends BaseResponseEvent {
}
