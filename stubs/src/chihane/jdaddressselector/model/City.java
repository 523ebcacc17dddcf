// Stand-in for the City model of the JDAddressSelector library (not served here): only the members this app calls.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public int province_id;
    public String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
