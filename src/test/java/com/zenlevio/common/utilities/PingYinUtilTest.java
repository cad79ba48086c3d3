package com.zenlevio.common.utilities;

import com.zenlevio.common.models.entities.Contact;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The letter a phone contact is grouped under: the pinyin initial of its name's first character.
 */
public class PingYinUtilTest {

    @Test
    public void initialsOfNames() {
        assertEquals("ZSLS", PingYinUtil.converterToFirstSpell("张三李四"));
        // First and last character of the pinyin-ordered part, and both sides of the A/B border.
        assertEquals("AZAB", PingYinUtil.converterToFirstSpell("啊座澳芭"));
        assertEquals("TOM1", PingYinUtil.converterToFirstSpell("Tom1"));

        assertEquals(Character.valueOf('W'), new Contact(1, 1, "王医生", "13800000001", null).firstChar);
        assertEquals(Character.valueOf('J'), new Contact(2, 2, "jack", "13800000002", null).firstChar);
    }
}
