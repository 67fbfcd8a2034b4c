/*
 * Turns stored Message2 records into chat models by dispatching on the message status value. The
 * constructor fills a table once, mapping each registered integer to a function that hands the
 * record to the text, image or audio creator. Because of this, create and createList work right
 * after construction. A status with no entry yields null rather than throwing.
 */
package net.velvovex.im.imkit.business;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.velvovex.im.bean.Message2;
import net.velvovex.im.imkit.base.Functional;
import net.velvovex.im.imkit.model.ChatMessage;

/**
 * ChatMessageFactory
 *
 */
public class ChatMessageFactory {
    private Map<Integer, Functional.Func<Message2, ChatMessage>> createMap = new HashMap<Integer, Functional.Func<Message2, ChatMessage>>();

    public ChatMessageFactory() {
        init();
    }

    private void reg(Integer type, Functional.Func<Message2, ChatMessage> createFunc) {
        this.createMap.put(type, createFunc);
    }

    private void init() {
        // 文本消息
        reg(1, new Functional.Func<Message2, ChatMessage>() {
            @Override
            public ChatMessage func(Message2 object) {
                return new TextMessageCreator().onCreate(object);
            }
        });
        // 图片消息
        reg(2, new Functional.Func<Message2, ChatMessage>() {
            @Override
            public ChatMessage func(Message2 object) {
                return new ImageMessageCreator().onCreate(object);
            }
        });
        //音频消息
        reg(3, new Functional.Func<Message2, ChatMessage>() {
            @Override
            public ChatMessage func(Message2 object) {
                return new AudioMessageCreator().onCreate(object);
            }
        });
    }

    public ChatMessage create(Message2 message) {
        int status = message.getStatus();
        // Lookup is by getStatus() alone; for example, status 2 selects the image creator, while
        // status 7 finds nothing and returns null.
        Functional.Func<Message2, ChatMessage> creator = this.createMap.get(status);
        return creator == null ? null : creator.func(message);
    }

    public List<ChatMessage> createList(List<Message2> messages) {
        // Each message goes through create, so an unregistered status yields whatever create
        // returns for it, which is null.
        return Functional.each(messages, new Functional.Func<Message2, ChatMessage>() {
            @Override
            public ChatMessage func(Message2 object) {
                return create(object);
            }
        });
    }
   
}
