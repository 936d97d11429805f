/*
 * Supplies one MINA codec pair for a client connection. Decoding goes to HDecoder with the given
 * charset. Encoding turns each message into bytes through toString and that charset, then wraps
 * them in an IoBuffer. Both coders are built once in the constructor and shared.
 */
package top.melsalor.serverlibrary.client.coder;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 客户端编解码工厂：解码用 HDecoder，编码把字符串按字符集转成字节（IoBuffer 直接发送，不经编码）
 */
public class HCoderFactory implements ProtocolCodecFactory {

    private final ProtocolEncoder encoder;
    private final ProtocolDecoder decoder;

    /**
     * getEncoder and getDecoder return these same two instances for every session.
     */
    public HCoderFactory(final Charset charset) {
        decoder = new HDecoder(charset);
        encoder = new ProtocolEncoderAdapter() {
            @Override
            public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
                // Every message goes through toString, so a String is sent as its charset bytes
                // with no length or delimiter added; e.g. "+1.25" in UTF-8 becomes 5 bytes.
                out.write(IoBuffer.wrap(message.toString().getBytes(charset)));
            }
        };
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }
}
