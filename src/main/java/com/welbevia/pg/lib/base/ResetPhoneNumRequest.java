/*
 * A request holding old and new cellphone strings and a password. Each accessor reads or writes
 * one field with no check.
 */
package com.welbevia.pg.lib.base;

public class ResetPhoneNumRequest{

  
  private String oldCellphone;

  
  /**
   * Nothing requires it to differ from oldCellphone or to be non-null.
   */
  private String newCellphone;
  
  private String password;

  
  public String getOldCellphone() {
    return oldCellphone;
  }

  
  public void setOldCellphone(String oldCellphone) {
    this.oldCellphone = oldCellphone;
  }

  
  public String getNewCellphone() {
    return newCellphone;
  }

  
  public void setNewCellphone(String newCellphone) {
    this.newCellphone = newCellphone;
  }

  
  public String getPassword() {
    return password;
  }

  
  public void setPassword(String password) {
    this.password = password;
  }
  
}
