package app.keyboard.events;

import java.util.HashMap;

import m6.a_2;

public final class PlanPriceMapType extends a_2<HashMap<String, HashMap<String, String>>> {
}
