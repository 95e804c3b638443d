/*
 * Mutable on/off flag that starts enabled; its field is public.
 */
package com.zalravel.android.simple.base;

public class EnabledFlag {
   public boolean enabled;

   public EnabledFlag() {
      this.enabled = true;
   }

   public boolean isEnabled() {
      return this.enabled;
   }
}
