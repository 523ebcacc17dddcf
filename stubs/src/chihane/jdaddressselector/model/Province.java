// Stand-in for the Province model of the JDAddressSelector library (not served here): only the members this app calls.
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
    public String provinceid;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }
}
