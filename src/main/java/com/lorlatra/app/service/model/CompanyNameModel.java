package com.lorlatra.app.service.model;

/**
 * The company found for a verified work email.
 */
public class CompanyNameModel {
    /**
     * Named as the reply's key, so the underscore has to stay.
     */
    private String company_name;

    public String getCompany_name() {
        return company_name;
    }
}
