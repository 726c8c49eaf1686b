/*
 * Marks the app's Glide module so that Glide can generate its API.
 */
package com.selrarex;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class SelrarexGlideModule extends AppGlideModule {
}
