/*
 * Phone contact entry for address book lists; the constructor stores the ids, name, number and
 * sort key and derives firstChar from displayName through PingYinUtil.
 */
package com.zenlevio.common.models.entities;

import com.zenlevio.common.utilities.PingYinUtil;

/**
 * 通讯录类
 */
public class Contact {

    public Character firstChar;

    public int id;

    public int contactId;

    public String displayName;

    public String simpleNumber;

    public String number;

    public String sortKey;

    public Contact(int id, int contactId, String displayName, String number, String sortKey) {
        this.id = id;
        this.contactId = contactId;
        this.displayName = displayName;
        this.number = number;
        this.simpleNumber = this.simpleNumber;
        this.sortKey = sortKey;
        // Takes the first character of what converterToFirstSpell returns; an empty result would
        // make charAt(0) throw StringIndexOutOfBoundsException.
        this.firstChar = PingYinUtil.converterToFirstSpell(displayName).charAt(0);

    }

}
