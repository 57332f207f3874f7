/*
 * Mat service that adds an exact lookup by number with one HQL query on the DAO's session.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.MatDAO;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.services.MatService;
import org.hibernate.Query;
import org.hibernate.Session;

public class MatServiceImpl extends AbstractGenericService<Mat, MatDAO>
        implements MatService {

    public MatServiceImpl(MatDAO dao) {
        super(dao);
    }

    @Override
    public Mat findByNumber(String number) {
        Session session = myDAO.getSession();
        Query query = session.createQuery(" from Mat mat where mat.number=?");
        query.setString(0, number);
        // uniqueResult gives null when no mat has the number and throws when several do.
        return (Mat) query.uniqueResult();
    }
}
