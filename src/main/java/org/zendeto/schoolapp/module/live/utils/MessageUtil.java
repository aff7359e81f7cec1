/*
 * Writes values straight into fields of IM SDK message objects by reflection instead of through
 * setters. Each method looks the field up by name on the object's runtime class, makes it
 * accessible and assigns the value. A missing field or denied access is only printed as a stack
 * trace and leaves the object unchanged, so callers get no failure signal.
 */
package org.zendeto.schoolapp.module.live.utils;

import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.reflect.Field;

/**
 * 通过反射处理message.class中的部分字段
 */
public class MessageUtil {
    public static void setSeq(long seq, Message message) {
        setField("seq", seq, message);
    }

    public static void setSenderUserID(String senderUserID, Message message) {
        setField("senderUserID", senderUserID, message);
    }

    public static void setNickName(String nickName, Message message) {
        setField("nickName", nickName, message);
    }

    public static void setFaceUrl(String faceUrl, Message message) {
        setField("faceUrl", faceUrl, message);
    }

    /**
     * The first parameter is the field name and the second the value. getDeclaredField sees only
     * fields declared on the runtime class itself, so a field inherited from a superclass raises
     * NoSuchFieldException and is only logged. A value of the wrong type raises
     * IllegalArgumentException, which is not caught here.
     */
    public static void setField(String seq, Object msgID, Message message) {
        Class<? extends Message> msgClass = message.getClass();
        try {
            Field msgID1 = msgClass.getDeclaredField(seq);
            msgID1.setAccessible(true);
            msgID1.set(message, msgID);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int is boxed to Integer, and Field.set unboxes it again for a primitive int field.
     */
    public static void setV2TIMImageType(int type, V2TIMImageElem.V2TIMImage image) {
        Class<? extends V2TIMImageElem.V2TIMImage> imageClass = image.getClass();
        try {
            Field field = imageClass.getDeclaredField("type");
            field.setAccessible(true);
            field.set(image, type);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL is stored into the field named "message" of the image element, not into a field
     * named after the large image.
     */
    public static void setImageElementLargeImageUrl(String largeImageUrl, ImageElement imageElement) {
        Class<? extends ImageElement> imageClass = imageElement.getClass();
        try {
            Field field = imageClass.getDeclaredField("message");
            field.setAccessible(true);
            field.set(imageElement, largeImageUrl);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the lower-level Message to the V2 wrapper by setting the wrapper's "message" field.
     */
    public static void setV2TIMMessageMessage(Message message, V2TIMMessage v2TIMMessage) {

        Class<? extends V2TIMMessage> messageClass = v2TIMMessage.getClass();
        try {
            Field field = messageClass.getDeclaredField("message");
            field.setAccessible(true);
            field.set(v2TIMMessage, message);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like setField for any object. A null object throws NullPointerException at getClass,
     * which is outside the try.
     */
    public static void setObjectField(String name, Object msgID, Object object) {
        Class<? extends Object> msgClass = object.getClass();
        try {
            Field msgID1 = msgClass.getDeclaredField(name);
            msgID1.setAccessible(true);
            msgID1.set(object, msgID);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
