/*
 * Carries one int position, set in the constructor and left publicly writable.
 */
package com.app.aahachat.model.eventBus;

public class AahaSmileyClickListener {
  public int position;

  public AahaSmileyClickListener(int position){
   this.position=position;
  }

}
