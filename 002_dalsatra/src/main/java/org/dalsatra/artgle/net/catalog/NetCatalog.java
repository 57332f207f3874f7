/*
 * Holds one catalog entry from the server: an id, a name, a description, a parent link and a list
 * of child catalogs. It also has a factory that reads the first three from a JSON object.
 */
package org.dalsatra.artgle.net.catalog;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.network.JSONObjectWrapper;

public class NetCatalog {
    
    private String id;
    private String name;
    private String description;
    private NetCatalog parent;
    /**
     * Starts as an empty mutable list, so callers can add children in place; node code treats an
     * empty list as a leaf.
     */
    private List<NetCatalog> subCatalogs = new ArrayList<NetCatalog>();

    public NetCatalog getParent() {
        return parent;
    }

    public void setParent(NetCatalog parent) {
        this.parent = parent;
    }

    public List<NetCatalog> getSubCatalogs() {
        return subCatalogs;
    }

    public void setSubCatalogs(List<NetCatalog> subCatalogs) {
        this.subCatalogs = subCatalogs;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Reads only id, name and description through the wrapper; parent and subCatalogs keep their
     * defaults, so callers attach children themselves.
     */
    public static NetCatalog fromJson(JSONObject json){
        NetCatalog netCatalog = null;
        JSONObjectWrapper jSONObjectWrapper = new JSONObjectWrapper(json);
        netCatalog = new NetCatalog();
        netCatalog.setId(jSONObjectWrapper.getString("id"));
        netCatalog.setName(jSONObjectWrapper.getString("name"));
        netCatalog.setDescription(jSONObjectWrapper.getString("description"));
        return netCatalog;
    }
    
}
