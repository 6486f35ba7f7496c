/*
 * Client operating-system values; Gson serializes each constant by its exact name.
 */
package com.welbevia.pg.lib.base.router;

public enum ClientOSType {
    Android, ios,
    unknown
            ;
}
