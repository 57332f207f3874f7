/*
 * Maps a provider to the providers table as plain contact details: name, contact, address, email,
 * telephone, fax, site and a long description. It has no collections; mats and products refer to
 * it through their own providerId columns, so those links are kept on their side.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/** A provider (supplier) of pictures, frames, mats and products. */
@Entity
@Table(name = "providers")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Provider extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;

	private String contact;

	private String address;

	private String email;

	private String tel;

	private String fax;

	private String site;

	private String description;

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "contact")
	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	@Column(name = "address")
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Column(name = "email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * tel and fax are plain strings, so no number format is checked here.
	 */
	@Column(name = "tel")
	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	@Column(name = "fax")
	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	@Column(name = "site")
	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	/**
	 * The description column is declared 65535 long for free text; the other strings use JPA's
	 * default length of 255.
	 */
	@Column(name = "description", length = 65535)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
