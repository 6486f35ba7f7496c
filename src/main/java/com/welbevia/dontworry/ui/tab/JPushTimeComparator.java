/*
 * Orders push messages by their time field, with the largest time first.
 */
package com.welbevia.dontworry.ui.tab;

import com.welbevia.app.lib.bean.JPushMessage;

import java.util.Comparator;

class JPushTimeComparator implements Comparator{
  final Message_Tab messageTab;

  JPushTimeComparator(Message_Tab messageTab) {
    this.messageTab = messageTab;
  }

  @Override
  public int compare(Object o1, Object o2) {
    // This is a raw Comparator, so any element that is not a JPushMessage throws
    // ClassCastException here.
    return compareByTime((JPushMessage)o1, (JPushMessage)o2);
  }
  
  // Newest messages first
  public int compareByTime(JPushMessage o1,JPushMessage o2){
    // The arguments are swapped. For times 100 and 200, this returns Long(200).compareTo(100),
    // which is positive, so the 200 message sorts ahead.
    return (Long.valueOf(o2.time)).compareTo(Long.valueOf(o1.time));
  }

}
