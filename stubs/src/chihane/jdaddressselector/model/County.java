// Stand-in for the County model of the JDAddressSelector library (not served here): only the members this app calls.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public int city_id;
    public String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
