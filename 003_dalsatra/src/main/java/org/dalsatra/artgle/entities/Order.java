/*
 * Maps a row of the orders table to an order that belongs to a user and owns a set of line items,
 * along with a description, two dates, two prices and a status. Hibernate reads and writes the
 * mapping through the annotated getters. constructItems and calQuantity walk the lineItems field
 * directly, so they see whatever set setLineItems last installed.
 */
package org.dalsatra.artgle.entities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;
import org.dalsatra.artgle.enums.OrderStatus;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * dynamicInsert and dynamicUpdate make Hibernate build SQL on each call, inserting only non-null
 * properties and updating only changed ones, so column defaults apply to fields left null on
 * insert.
 */
@Entity
@Table(name = "orders")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Order extends BaseEntity {

    private static final long serialVersionUID = 4695378433438104156L;
    private String description;
    private Date orderDate;
    private Date expectDate;
    private Float BasePrice;
    private Float price;
    private User user;
    private Set<LineItem> lineItems = new HashSet<LineItem>();
    private OrderStatus status = OrderStatus.OPEN;
    private Date createDate = new Date();

    @Column(name = "createDate")
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Stored as the constant's name, for example "OPEN", not its index, so renaming an OrderStatus
     * constant strands existing rows while reordering or re-indexing the constants does not.
     */
    @Enumerated(EnumType.STRING)
    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    @Column(name = "description", unique = false, nullable = true, insertable = true, updatable = true, length = 65535)
    public String getDescription() {
        return description;
    }

    @Column(name = "orderDate", unique = false, nullable = true, insertable = true, updatable = true, length = 19)
    public Date getOrderDate() {
        return orderDate;
    }

    @Column(name = "expectDate", unique = false, nullable = true, insertable = true, updatable = true, length = 19)
    public Date getExpectDate() {
        return expectDate;
    }

    @Column(name = "price", unique = false, nullable = true, insertable = true, updatable = true, precision = 12, scale = 0)
    public Float getPrice() {
        return price;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "userId", unique = false, nullable = true, insertable = true, updatable = true)
    public User getUser() {
        return user;
    }

    /**
     * The LineItem side owns the foreign key through its order property. Cascade ALL carries
     * persist, merge and remove from the order to its line items, and EXTRA laziness lets size()
     * and contains() run as queries without loading the whole set.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "order")
    @LazyCollection(LazyCollectionOption.EXTRA)
    public Set<LineItem> getLineItems() {
        return lineItems;
    }

    public Float getBasePrice() {
        return BasePrice;
    }

    public void setBasePrice(Float BasePrice) {
        this.BasePrice = BasePrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public void setExpectDate(Date expectDate) {
        this.expectDate = expectDate;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setLineItems(Set<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    /**
     * Collects each line item's item in the set's iteration order, which a HashSet does not fix.
     * Two line items for the same item put it in the list twice, and an empty set gives an empty
     * list.
     */
    public List<Item> constructItems() {
        Iterator<LineItem> iterator = lineItems.iterator();
        List<Item> items = new ArrayList<Item>(lineItems.size());
        while (iterator.hasNext()) {
            items.add(iterator.next().getItem());
        }
        return items;
    }

    /**
     * Sums every line item's count and returns the sum as a decimal string: counts 2 and 3 give
     * "5", and an empty set gives "0".
     */
    public String calQuantity() {
        Iterator<LineItem> iterator = lineItems.iterator();
        int qua=0;
        while (iterator.hasNext()) {
            LineItem lineItem=iterator.next();
            qua+=lineItem.getCount();
        }
        return qua+"";
    }
}
