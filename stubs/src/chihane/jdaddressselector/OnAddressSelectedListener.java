// Stand-in for OnAddressSelectedListener of the JDAddressSelector library (not served here): only the members this app calls.
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/** Called once the last level with entries has been chosen; deeper levels are null. */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
