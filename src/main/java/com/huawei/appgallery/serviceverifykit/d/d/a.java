package com.huawei.appgallery.serviceverifykit.d.d;

import com.huawei.appgallery.log.LogAdaptor;

/**
 * Holds the kit's log adaptor, through which b logs when the adaptor class is present.
 */
public class a {
    public static final LogAdaptor a = new LogAdaptor();
}
