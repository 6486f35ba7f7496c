/*
 * Four length units from kilometres down to millimetres, listed largest first.
 */
package com.welbevia.pg.lib.base;

public enum DistanceUnit { 
    /** 
     * 公里 
     */  
    KM, 
      
    /** 
     * 米 
     */  
    M,   
  
    /** 
     * 厘米 
     */  
    CM, 
  
    /** 
     * 毫米 
     */  
    MM;  
}
