/*
 * Carries one provider's details between the network layer and the local entity model. fromJson
 * reads a JSON object through JSONObjectWrapper into a new instance, and constructProvider copies
 * the fields into a new Provider entity. In between, plain getters and setters expose the nine
 * fields, and instances also fill the provider combo box and the detail dialog.
 */
package org.dalsatra.artgle.net;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.network.JSONObjectWrapper;

public class NetProvider {
	
	private Long id;
	private String name;
	private String contact;
	private String address;
	private String email;
	private String tel;
	private String fax;
	private String site;
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * Reads each field from the JSON key of the same name, with id read as a long, and returns a
	 * new instance. How missing keys come out is decided by JSONObjectWrapper.
	 */
	public static NetProvider fromJson(JSONObject jsonObject) {
		NetProvider provider = new NetProvider();
		
		JSONObjectWrapper json = new JSONObjectWrapper(jsonObject);
		provider.setId(json.getLong("id"));
		provider.setName(json.getString("name"));
		provider.setContact(json.getString("contact"));
		provider.setAddress(json.getString("address"));
		provider.setEmail(json.getString("email"));
		provider.setTel(json.getString("tel"));
		provider.setFax(json.getString("fax"));
		provider.setSite(json.getString("site"));
		provider.setDescription(json.getString("description"));
		
		return provider;
	}

	/**
	 * Copies eight of the fields into a fresh Provider; the id is not copied, so the entity starts
	 * without the remote id.
	 */
	public Provider constructProvider() {
		Provider provider = new Provider();
		
		provider.setName(name);
		provider.setContact(contact);
		provider.setAddress(address);
		provider.setEmail(email);
		provider.setTel(tel);
		provider.setFax(fax);
		provider.setSite(site);
		provider.setDescription(description);
		
		return provider;
	}
	
	
	
}
