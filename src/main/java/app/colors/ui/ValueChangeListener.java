package app.colors.ui;

import W7.o_2;

import X8.c_2;

public final class ValueChangeListener implements c_2
{
   public final o_2 target;
   
   public ValueChangeListener(o_2 target) {
      this.target = target;
   }
   
   @Override
   public void a(int value, boolean fromUser, boolean fromPicker)
   {
      // Only user-driven changes update target.a; other changes are ignored.
      if (fromUser) {
         this.target.a = value;
      }
   }
}
