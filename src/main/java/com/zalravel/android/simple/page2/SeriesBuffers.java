/*
 * Allocates three public long arrays, slot0 to slot2, all of the given length and zero-filled.
 */
package com.zalravel.android.simple.page2;

public class SeriesBuffers {
  public long []slot0;
  public long []slot1;
  public long []slot2;
  
  public SeriesBuffers(int bufferLength) {
	   slot0= new long[bufferLength];
       slot1=new long[bufferLength];
       slot2=new long[bufferLength];
  }
}
