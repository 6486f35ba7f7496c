/*
 * Scroller whose scrolls run for one fixed length held in a field, whatever length the caller asks
 * for; setDuration changes that length for scrolls started afterwards.
 */
package com.welbevia.dontworry.ui.tab;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class DurationScroller extends Scroller {  
    
   /**
    * Scroll length in milliseconds. It is 1500 until setDuration is called, and both startScroll
    * overloads read it at call time.
    */
   private int duration = 1500;  
  
   final Nearby_Tab nearbyTab;  
    
   public DurationScroller(Nearby_Tab nearby_Tab, Context context, Interpolator interpolator) {  
    super(context, interpolator);
    this.nearbyTab = nearby_Tab;  
   }  
    
   @Override  
   public void startScroll(int startX, int startY, int dx, int dy, int duration) {  
    // The duration parameter is ignored, so a caller asking for 200 still gets this.duration.
    super.startScroll(startX, startY, dx, dy, this.duration);  
   }  
    
   @Override  
   public void startScroll(int startX, int startY, int dx, int dy) {  
    super.startScroll(startX, startY, dx, dy, duration);  
   }  
    
   public void setDuration(int duration) {  
    this.duration = duration;  
   }  
    
  }
