/*
 * Copies the color observer's value into a shared Ref.IntRef, but only for changes the user made;
 * other notifications leave it untouched.
 */
package app.colors.ui;

import kotlin.jvm.internal.Ref;

import top.defaults.colorpicker.ColorObserver;

public final class ValueChangeListener implements ColorObserver
{
   public final Ref.IntRef target;
   
   public ValueChangeListener(Ref.IntRef target) {
      this.target = target;
   }
   
   @Override
   public void onColor(int value, boolean fromUser, boolean fromPicker)
   {
      if (fromUser) {
         this.target.element = value;
      }
   }
}
