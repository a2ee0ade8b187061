/*
 * Holds a document location and the base that relative references are resolved against: the
 * constructor takes the parent XFile reports for the location, and a "base-url" option applied
 * afterwards replaces it.
 */
package com.tf.writefilter.html.writer;

import com.tf.io.XFile;

import java.util.Properties;

public class BaseUrl {
    private String url; // current url
    private String baseUrl;

    public BaseUrl(String url) {
        this.url = url;
        
        if (url != null) {
            XFile file = new XFile(url);
            baseUrl = file.getParent(); 
        } else {
            // Without a location there is no base unless the option supplies one.
            baseUrl = null;
        }
    }
    
    public BaseUrl(String url, Properties options) {
        this(url);
        applyProperties(options);
    }
    
    public void applyProperties(Properties options) {
        if (options == null) {
            return;
        }
        String bu = options.getProperty("base-url");
        if (bu != null) {
            baseUrl = bu;
        }
    }
    
    public String getBaseUrl() {
        return baseUrl;
    }
    
    public String getUrl() {
        return url;
    }
    
    
}
