/*
 * Splits incoming bytes into UTF-8 strings framed by a "!!" start marker and a "??" end marker,
 * collecting the payload in a buffer kept on the decoder until the end marker arrives.
 */
package top.melsalor.serverlibrary.udp.udpcoder;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * 解码（接收信息）
 */
public class UDPHDecoder extends CumulativeProtocolDecoder {

    private final Charset charset;

    /**
     * Persists across calls; it is cleared at each "!!" and after each emitted string, and
     * auto-expands past 200 bytes.
     */
    private IoBuffer buffer;

    public UDPHDecoder(Charset charset) {
        this.charset = charset;
        buffer = IoBuffer.allocate(200).setAutoExpand(true);
    }

    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        boolean result = false;
        final CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder();
        boolean isShort = true;
        while (in.remaining() > 0) {
            in.mark();
            byte current = in.get();
            if (current == '!') {
                // A marker byte at the end of input stops the scan, since its partner may come in
                // a later chunk.
                if (in.remaining() <= 0) {
                    break;
                }
                byte next = in.get();
                if (next == '!') {
                    buffer.clear();
                } else {
                    buffer.put(next);
                }
            } else if (current == '?') {
                if (in.remaining() <= 0) {
                    break;
                }
                byte next = in.get();
                if (next == '?') {
                    isShort = false;
                    // For input "!!ab??", "ab" is emitted here; true is returned only if bytes
                    // remain, so the base class decodes again.
                    buffer.flip();
                    String res = buffer.getString(decoder);
                    out.write(res);
                    buffer.clear();
                    if (in.remaining() <= 0) {
                        return result;
                    } else {
                        result = true;
                        return result;
                    }
                } else {
                    buffer.put(next);
                }
            } else {
                buffer.put(current);
            }
        }
        // Reached only when no end marker was found; the position returns to zero so all bytes
        // stay for the next call.
        if (isShort) {
            in.reset();
            in.rewind();
        }
        return false;
    }

}
