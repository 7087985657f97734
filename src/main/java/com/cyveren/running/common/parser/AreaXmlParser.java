/*
 * The handler keeps the province and city being read as cursor state. A province start appends a
 * new province and makes it current, a city start appends to the current province, and a district
 * start appends to the current city. End tags clear the cursors, so a stray child is never
 * attached to a closed parent.
 */
package com.cyveren.running.common.parser;

import com.cyveren.running.common.entity.CityModel;
import com.cyveren.running.common.entity.DistrictModel;
import com.cyveren.running.common.entity.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for the area file: &lt;province name&gt; holds &lt;city name&gt;, which holds
 * &lt;district name zipcode&gt;. After parsing, getProvinceList gives the tree in file order.
 */
public class AreaXmlParser extends DefaultHandler {
    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel currentProvince;
    private CityModel currentCity;

    public List<ProvinceModel> getProvinceList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A namespace-aware parser fills localName, while others fill only qName, so either is
        // accepted; for example, a plain <city> may arrive only as qName "city".
        String tag = localName != null && localName.length() > 0 ? localName : qName;
        if ("province".equals(tag)) {
            currentProvince = new ProvinceModel(attributes.getValue("name"));
            provinceList.add(currentProvince);
        } else if ("city".equals(tag)) {
            currentCity = new CityModel(attributes.getValue("name"));
            // A city outside any province is created but kept nowhere.
            if (currentProvince != null) {
                currentProvince.getCityList().add(currentCity);
            }
        } else if ("district".equals(tag)) {
            // A missing name or zipcode attribute comes back as null from getValue.
            DistrictModel district = new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode"));
            if (currentCity != null) {
                currentCity.getDistrictList().add(district);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String tag = localName != null && localName.length() > 0 ? localName : qName;
        if ("city".equals(tag)) {
            currentCity = null;
        } else if ("province".equals(tag)) {
            currentProvince = null;
        }
    }
}
