/*
 * Frame service with number lookups and a dynamic filter. The filter builds HQL text from the
 * given criteria and converts customer-facing price bounds into frame prices through
 * ImagePriceService before comparing.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.FrameDAO;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.services.FrameService;
import org.hibernate.Query;
import org.hibernate.Session;

public class FrameServiceImpl extends AbstractGenericService<Frame, FrameDAO>
        implements FrameService {

    private ImagePriceService imagePriceService;

    public FrameServiceImpl(FrameDAO dao, ImagePriceService imagePriceService) {
        super(dao);
        this.imagePriceService = imagePriceService;
    }

    @Override
    public Frame findByNumber(String number) {
        Session session = myDAO.getSession();
        Query query = session.createQuery(" from Frame frame where frame.number=?");
        query.setString(0, number);
        // uniqueResult gives null when no frame has the number and throws when more than one does.
        return (Frame) query.uniqueResult();
    }

    @Override
    public List<Frame> findByNumberLike(String number) {
        Session session = myDAO.getSession();
        Query query = session.createQuery("from Frame f where "
                + " f.number like :number");
        // The number is trimmed and wrapped in % so it matches anywhere in a frame number; a null
        // number throws at trim.
        query.setString("number", "%" + number.trim() + "%");

        return query.list();
    }

    @Override
    public List<Frame> findBy(String[] names, int minWidth, int maxWidth,
                              int minHeight, int maxHeight, float minPreferentialPrice, float maxPreferentialPrice) {
        // distinct keeps each frame only once in the result.
        StringBuilder hqlBuilder = new StringBuilder("select distinct f ");
        hqlBuilder.append("from Frame f where");

        hqlBuilder.append(" (");
        // Names are ORed in one parenthesised group: oak and pine build ( f.name like :name0 or
        // f.name like :name1 ) once the trailing or is cut. With no names the group is ( 1=1), so
        // the and clauses that follow stay valid.
        if (names.length > 0) {
            int nameIndex = 0;
            for (String name : names) {
                // each name is bound as a parameter below
                hqlBuilder.append(" f.name like :name").append(nameIndex++).
                        append(" or");
            }
            // Cuts the dangling final or left by the loop, from its last occurrence to the end of
            // the text.
            hqlBuilder.delete(hqlBuilder.lastIndexOf("or"), hqlBuilder.length());
        } else {
            hqlBuilder.append(" 1=1");
        }

        hqlBuilder.append(")");

        // A zero bound means no limit on that side, so only nonzero widths, heights and prices add
        // a condition, and their values go straight into the query text.
        if (minWidth != 0) {
            hqlBuilder.append(" and (f.width) >= ").append(minWidth);
        }

        if (maxWidth != 0) {
            hqlBuilder.append(" and (f.width) <= ").append(maxWidth);
        }

        if (minHeight != 0) {
            hqlBuilder.append(" and (f.height) >= ").append(minHeight);
        }

        if (maxHeight != 0) {
            hqlBuilder.append(" and (f.height) <= ").append(maxHeight);
        }

        if (minPreferentialPrice != 0) {
            // Each price bound is first converted by ImagePriceService and then compared with the
            // frame's preferentialPrice.
            float frameAcutalPrice = imagePriceService.caculateFramePreferentialPrice(minPreferentialPrice);
            hqlBuilder.append(" and f.preferentialPrice >= ").append(frameAcutalPrice);
        }

        if (maxPreferentialPrice != 0) {
            float frameAcutalPrice = imagePriceService.caculateFramePreferentialPrice(maxPreferentialPrice);
            hqlBuilder.append(" and f.preferentialPrice <= ").append(frameAcutalPrice);
        }

        Session session = myDAO.getSession();
        Query query = session.createQuery(hqlBuilder.toString());
        // Parameters name0 to nameN are bound in the order they were appended, each wrapped in %
        // for a substring match.
        for (int i = 0; i < names.length; i++) {
            query.setString("name" + i, "%" + names[i] + "%");
        }

        return query.list();
    }

}
