package com.quatafen.gitishop.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps: a plain RequestOptions. Written by hand, since Glide's
 * annotation processor is not used.
 */
public class GlideOptions extends RequestOptions {
}
