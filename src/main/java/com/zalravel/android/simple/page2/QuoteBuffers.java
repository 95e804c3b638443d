/*
 * Holds thirty-four parallel long arrays, slot0 through slot33, which the constructor allocates to
 * one common length, so an index that is valid in one slot is valid in every slot. Callers read
 * and write the public fields directly.
 */
package com.zalravel.android.simple.page2;

class QuoteBuffers {
  /**
   * The fields are public and not final, so a caller can replace one slot with an array of a
   * different length.
   */
  public long []slot0;
  public long []slot1;
  public long []slot2;
  public long []slot3;
  public long []slot4;
  public long []slot5;
  public long []slot6;
  public long []slot7;
  public long []slot8;
  public long []slot9;
  public long []slot10;
  public long []slot11;
  public long []slot12;
  public long []slot13;
  public long []slot14;
  public long []slot15;
  public long []slot16;
  public long []slot17;
  public long []slot18;
  public long []slot19;
  public long []slot20;
  public long []slot21;
  public long []slot22;
  public long []slot23;
  public long []slot24;
  public long []slot25;
  public long []slot26;
  public long []slot27;
  public long []slot28;
  public long []slot29;
  public long []slot30;
  public long []slot31;
  public long []slot32;
  public long []slot33;
  /**
   * Each new long array starts zero-filled. A bufferLength of 0 gives empty arrays, and a negative
   * one throws NegativeArraySizeException at the first allocation, so no object is produced.
   */
  public QuoteBuffers(int bufferLength) {
	   slot0= new long[bufferLength];
       slot1=new long[bufferLength];
       slot2=new long[bufferLength];
       slot3=new long[bufferLength];
       slot4=new long[bufferLength];
       slot5=new long[bufferLength];
       slot6=new long[bufferLength];
       slot7=new long[bufferLength];
       slot8=new long[bufferLength];
       slot9=new long[bufferLength];
       slot10=new long[bufferLength];
       slot11=new long[bufferLength];
       slot12=new long[bufferLength];
       slot13=new long[bufferLength];
       slot14=new long[bufferLength];
       slot15=new long[bufferLength];
       slot16=new long[bufferLength];
       slot17=new long[bufferLength];
       slot18=new long[bufferLength];
       slot19=new long[bufferLength];
       slot20=new long[bufferLength];
       slot21=new long[bufferLength];
       slot22=new long[bufferLength];
       slot23=new long[bufferLength];
       slot24=new long[bufferLength];
       slot25=new long[bufferLength];
       slot26=new long[bufferLength];
       slot27=new long[bufferLength];
       slot28=new long[bufferLength];
       slot29=new long[bufferLength];
       slot30=new long[bufferLength];
       slot31=new long[bufferLength];
       slot32=new long[bufferLength];
       slot33=new long[bufferLength];
  }
}
