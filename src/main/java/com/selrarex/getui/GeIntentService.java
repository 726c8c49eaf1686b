/*
 * Subclass of the push SDK's intent service that adds nothing of its own.
 */
package com.selrarex.getui;

import com.igexin.sdk.GTIntentService;

public class GeIntentService extends GTIntentService {
}
