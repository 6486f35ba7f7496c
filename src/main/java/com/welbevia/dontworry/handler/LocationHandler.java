/*
 * Two state enums: one for a resource package's progress from URL lookup to extraction, one for
 * resource retrieval.
 */
package com.welbevia.dontworry.handler;

public class LocationHandler {

    public enum ResPackageState
    {
    	NoUrl,
	 	GettingUrl,
	 	UrlAvailable,
	 	Downloading,
	 	Downloaded,
	 	Extracted
    }

    public enum ResState
    {
    	NotCheck,
    	Retrieving,
    	Ok,
    	NetworkError,
    	NetworkRecover,
    	LocNotFound
    }
}
