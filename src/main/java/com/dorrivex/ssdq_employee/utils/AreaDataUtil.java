/*
 * Loads a nested region list from the adress string resource and indexes it for pickers and code
 * lookups. The constructor parses the JSON into the static list L. getAllprince then collects the
 * top-level names, and getAllCityMap walks all four nesting levels to build name-to-children maps
 * and flat Area lists. getAllCityMap must follow getAllprince because it reads provinceList. The
 * instance getters return copies taken from the name maps, while the static lookups scan the flat
 * lists, which every instance shares.
 */
package com.dorrivex.ssdq_employee.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorrivex.ssdq_employee.Application.SSDQemployee;
import com.dorrivex.ssdq_employee.R;
import com.dorrivex.ssdq_employee.bean.Area;
import com.dorrivex.ssdq_employee.bean.Areabean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaDataUtil {
    public static List<Areabean> L;
    public String AREAS_DATA;
    public AreaDataUtil(Context context) {



        // The resource is read through SSDQemployee.getContext() rather than the constructor's
        // context argument.
        String AREAS_DATA = SSDQemployee.getContext().getResources().getString(R.string.adress);
        Type collectionType = new TypeToken<List<Areabean>>() {
        }.getType();
        L = JsonUtil.parseJsonToList(AREAS_DATA, collectionType);

        getAllprince();
        getAllCityMap();
        getAlltime();
    }
    private void getAlltime() {
        // Keys run from "1" to "12". Months 1, 3, 5, 7, 8, 10 and 12 get 31 labels, month 2 gets
        // 28 and the rest get 30; month 4, for example, yields "01日" through "30日".
        for(int i=1;i<13;i++){
            if (i==1||i==3||i==5||i==7||i==8||i==10||i==12) {
                ArrayList<String> list = new ArrayList<>();
                for (int j=1;j<32;j++){
                    // Days below 10 get a leading zero, so every label has two digits.
                    if(j<10)
                        list.add("0"+j+"日");
                    else
                        list.add(j+"日");
                }
                time.put("" + i, list);
            }
            else if(i == 2){
                ArrayList<String> list = new ArrayList<>();
                for (int j=1;j<29;j++){
                    if(j<10)
                        list.add("0"+j+"日");
                    else
                        list.add(j+"日");
                }
                time.put("" + i, list);
            }
           else{
                ArrayList<String> list = new ArrayList<>();
                for (int j=1;j<31;j++){
                    if(j<10)
                        list.add("0"+j+"日");
                    else
                        list.add(j+"日");
                }
                time.put("" + i, list);
            }

        }

    }
    /**
     * 时间
     */
    public HashMap<String, ArrayList<String>> time = new HashMap<>();
    /**
     * 所有省
     */
    ArrayList<String> provinceList;

    private void getAllprince() {
        provinceList = new ArrayList<>();

        // Index i here matches index i in L, which getAllCityMap relies on when it pairs
        // provinceList.get(i) with L.get(i).
        for (int i = 0; i < L.size(); i++) {

            provinceList.add(L.get(i).getName());
        }

    }


    public ArrayList<String> getProvinces() {

        return provinceList;
    }

    /**
     * 市
     */
    ArrayList<String> townlist;
    /**
     * These four lists are static, so each new instance appends to the same lists; building
     * AreaDataUtil twice leaves every entry in them twice.
     */
    public static List<Area> citybeanList = new ArrayList<>();
    public static List<Area> townbeanList = new ArrayList<>();
    public static List<Area> qubeanList = new ArrayList<>();
    public static List<Area> huayuanbeanList = new ArrayList<>();
    public HashMap<String, ArrayList<String>> mtownMap = new HashMap<>();
    ArrayList<String> quList;
    public HashMap<String, ArrayList<String>> mQuMap = new HashMap<>();
    public HashMap<String, ArrayList<String>> huayuanMap = new HashMap<>();
    public HashMap<String, ArrayList<Area>> huayuanMapBEAN = new HashMap<>();
    ArrayList<String> huayuanlist;
    ArrayList<Area>huayuanlistBEAN;
    public String[] single_province_city;

    private void getAllCityMap() {
        // Each pass copies one top-level entry's id and name into citybeanList, then fills in
        // every level nested below it.
        for (int i = 0; i < provinceList.size(); i++) {
            Area bean=new Area();
            bean.setId(L.get(i).getId());
            bean.setName(L.get(i).getName());
            citybeanList.add(bean);

            {
                townlist = new ArrayList<>();
                for (int j = 0; j < L.get(i).getData().size(); j++) {
                    Area bean1=new Area();
                    bean1.setId(L.get(i).getData().get(j).getId());
                    bean1.setName(L.get(i).getData().get(j).getName());
                    townbeanList.add(bean1);
                    quList = new ArrayList<>();
                    townlist.add(L.get(i).getData().get(j).getName());
                    System.out.println(L.get(i).getData().get(j).getName());
                    for (int k = 0; k < L.get(i).getData().get(j).getData().size(); k++) {
                        Area bean2=new Area();
                        bean2.setId(L.get(i).getData().get(j).getData().get(k).getId());
                        bean2.setName(L.get(i).getData().get(j).getData().get(k).getName());
                        qubeanList.add(bean2);
                        quList.add(L.get(i).getData().get(j).getData().get(k).getName());

                                // New lists are made for each third-level entry; the name list and
                                // the Area list hold the same children in the same order.
                                huayuanlist = new ArrayList<>();
                                huayuanlistBEAN = new ArrayList<>();
                                for (int a = 0; a < L.get(i).getData().get(j).getData().get(k).getData().size(); a++) {
                                    Area bean3=new Area();
                                    bean3.setId(L.get(i).getData().get(j).getData().get(k).getData().get(a).getId());
                                    bean3.setName(L.get(i).getData().get(j).getData().get(k).getData().get(a).getName());
                                    bean3.setType2(L.get(i).getData().get(j).getData().get(k).getData().get(a).getType2());
                                    huayuanbeanList.add(bean3);
                                    huayuanlist.add(L.get(i).getData().get(j).getData().get(k).getData().get(a).getName());
                                    huayuanlistBEAN.add(bean3);
                                }
                        // These maps are keyed by name, so when two third-level entries share a
                        // name only the last one's children remain.
                        huayuanMap.put(L.get(i).getData().get(j).getData().get(k).getName(),huayuanlist);
                        huayuanMapBEAN.put(L.get(i).getData().get(j).getData().get(k).getName(),huayuanlistBEAN);
                    }

                    // Same rule for second-level names: a repeated name keeps only the later child
                    // list.
                    mQuMap.put(L.get(i).getData().get(j).getName(), quList);


                }

                mtownMap.put(provinceList.get(i), townlist);

            }
        }



    }

    /**
     * 获取每个省的所有市
     */
    public ArrayList<String> getCityByProvince(String provinceStr) {
        // Returns a new list, so callers may change it without touching mtownMap; an unknown name
        // gives an empty list, never null.
        ArrayList<String> list = mtownMap.get(provinceStr);
        ArrayList<String> arrList = new ArrayList<>();
        if (list != null) {
            for (String city : list) {
                System.out.println(city);
                arrList.add(city);
            }
        }
        return arrList;
    }

    /**
     * 获取每个市的所有区
     */
    public ArrayList<String> getQUByCity(String provinceStr) {
        System.out.println(provinceStr + "provinceStr");
        // The key is a second-level name; an unknown name gives an empty list.
        List<String> list = mQuMap.get(provinceStr);

        ArrayList<String> arrList = new ArrayList<>();
        if (list != null) {
            for (String city : list) {
                System.out.println(city);
                arrList.add(city);
            }
        }
        return arrList;
    }

    public static String getcitycode(String s) {
        String id="";
        // There is no break, so when several entries share a name the last one's id wins; with no
        // match the result is an empty string.
        for (Area b: citybeanList) {
            if (b.getName().equals(s)){
                id=b.getId();
            }
        }
        return id;
    }
    public static String getqucode(String s) {
        String id="";
        // Same last-match rule as getcitycode, applied to the third-level list.
        for (Area b: qubeanList) {
            if (b.getName().equals(s)){
                id=b.getId();
            }
        }
        return id;
    }
    public static String gettown(String s) {
        String id="";
        // Stops at the first match, unlike getcitycode.
        for (Area b: townbeanList) {
            if (b.getName().equals(s)){
                id=b.getId();
                break;
            }
        }
        return id;
    }
    public static String getprovince(String s) {
        String name="";
        for (Area b: citybeanList) {
            // Reverse lookup from id to name in the top-level list; the first match wins, and an
            // unknown id gives an empty string.
            if (b.getId().equals(s)){
                name=b.getName();
                break;
            }
        }
        return name;
    }
    public static String getqu(String s) {
        String name="";
        for (Area b: qubeanList) {
            if (b.getId().equals(s)){
                name=b.getName();
                break;
            }
        }
        return name;
    }

    public ArrayList<String> gethuayunByqu(String provinceStr) {
        System.out.println(provinceStr + "provinceStr");
        // The key is a third-level name; the result is a copy of its fourth-level names, or an
        // empty list when the name is unknown.
        List<String> list = huayuanMap.get(provinceStr);

        ArrayList<String> arrList = new ArrayList<>();
        if (list != null) {
            for (String city:list) {
                System.out.println(city);
                arrList.add(city);
            }
        }

        return arrList;
    }

}
