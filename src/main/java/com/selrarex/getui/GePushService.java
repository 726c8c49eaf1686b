/*
 * Subclass of the push SDK's push service that adds nothing of its own.
 */
package com.selrarex.getui;

import com.igexin.sdk.PushService;

public class GePushService extends PushService {
}
