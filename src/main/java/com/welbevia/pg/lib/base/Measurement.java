/*
 * One batch of sensor readings (GSM, WiFi, Bluetooth and GPS), tagged with a map id, a MAC address
 * string, a user id, a timestamp and begin and end collection flags. Both constructors stamp the
 * timestamp from the system clock. The no-arg constructor creates four empty ArrayLists; the
 * four-list constructor stores the caller's lists as given. Each add method appends to whatever
 * list the field holds at that moment, so it throws a NullPointerException if that list was set to
 * null.
 */
package com.welbevia.pg.lib.base;

import com.welbevia.pg.lib.base.measure.BluetoothReading;
import com.welbevia.pg.lib.base.measure.GPSReading;
import com.welbevia.pg.lib.base.measure.GSMReading;
import com.welbevia.pg.lib.base.measure.WiFiReading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Measurement implements Serializable {

  /**
   * @section class attr
   */

  private static final long serialVersionUID = 1L;

  protected int mapId;

  private String macAddr;
  private boolean beginCollect;
  private boolean endCollect;

  protected int userUUID;

  /**
   * The 0 initializer runs first and is then replaced by the clock in both constructors, so 0
   * remains only if a caller passes it to setTimestamp.
   */
  protected long timestamp = 0;

  protected List<GSMReading> gsmReadings;

  protected List<WiFiReading> wifiReadings;

  protected List<BluetoothReading> bluetoothReadings;

  protected List<GPSReading> gpsReadings;

  /**
   * @section constructor methods
   */
  public Measurement() {
    // Milliseconds since the epoch at the moment of construction, not when the readings were
    // taken; setTimestamp can replace it.
    timestamp = System.currentTimeMillis();
    // Creating empty lists up front lets the add methods work without any prior setter call.
    gsmReadings = new ArrayList<GSMReading>();
    wifiReadings = new ArrayList<WiFiReading>();
    bluetoothReadings = new ArrayList<BluetoothReading>();
    gpsReadings = new ArrayList<GPSReading>();
  }

  /**
   * The lists are kept by reference, not copied, so later changes through the caller's references
   * appear here. A null argument is accepted but makes the matching add method throw.
   */
  public Measurement(List<GSMReading> gsmReadings,
      List<WiFiReading> wifiReadings, List<BluetoothReading> bluetoothReadings,
      List<GPSReading> gpsReadings) {

    timestamp = System.currentTimeMillis();

    this.gsmReadings = gsmReadings;
    this.wifiReadings = wifiReadings;
    this.bluetoothReadings = bluetoothReadings;
    this.gpsReadings = gpsReadings;

  }

  /**
   * @section getter and setter methods
   */
  public  int getMapId() {
    return mapId;
  }

  
  public void setMapId(int mapId) {
    this.mapId = mapId;
  }

  
  public String getMacAddr() {
    return macAddr;
  }

  
  public void setMacAddr(String macAddr) {
    this.macAddr = macAddr;
  }

  /**
   * The begin and end flags are independent; nothing stops both from being true or both false.
   */
  public boolean isBeginCollect() {
    return beginCollect;
  }

  public void setBeginCollect(boolean beginCollect) {
    this.beginCollect = beginCollect;
  }

  public boolean isEndCollect() {
    return endCollect;
  }

  public void setEndCollect(boolean endCollect) {
    this.endCollect = endCollect;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public List<GSMReading> getGsmReadings() {
    return gsmReadings;
  }

  /**
   * Replaces the list outright; later addGsmReading calls append to the new list and leave the old
   * one unchanged.
   */
  public void setGsmReadings(List<GSMReading> gsmReadings) {
    this.gsmReadings = gsmReadings;
  }

  /**
   * Appends with no duplicate or null check; with an empty list, one call gives a list of size 1.
   */
  public void addGsmReading(GSMReading gsmReading) {
    this.gsmReadings.add(gsmReading);
  }

  public List<WiFiReading> getWifiReadings() {
    return wifiReadings;
  }

  public void setWifiReadings(List<WiFiReading> wifiReadings) {
    this.wifiReadings = wifiReadings;
  }

  public void addWifiReading(WiFiReading wifiReading) {
    this.wifiReadings.add(wifiReading);
  }

  public List<BluetoothReading> getBluetoothReadings() {
    return bluetoothReadings;
  }

  public void setBluetoothReadings(List<BluetoothReading> bluetoothReadings) {
    this.bluetoothReadings = bluetoothReadings;
  }

  public void addBluetoothReading(BluetoothReading bluetoothReading) {
    this.bluetoothReadings.add(bluetoothReading);
  }

  public List<GPSReading> getGpsReadings() {
    return gpsReadings;
  }

  public void setGpsReadings(List<GPSReading> gpsReadings) {
    this.gpsReadings = gpsReadings;
  }

  public void addGpsReading(GPSReading gpsReading) {
    this.gpsReadings.add(gpsReading);
  }


  public int getUserUUID() {
    return userUUID;
  }

  /**
   * Stored as an int, so it holds only 32-bit values.
   */
  public void setUserUUID(int userUUID) {
    this.userUUID = userUUID;
  }
}
