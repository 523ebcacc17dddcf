// Stand-in for the Street model of the JDAddressSelector library (not served here): only the members this app calls.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public int county_id;
    public String name;
}
