/*
 * Lower-case OS names; Gson writes and matches each constant by name.
 */
package com.welbevia.pg.lib.base.router;

public enum R2SClientOSType {
    android, ios, unknown;
}
