/*
 * Cuts length-prefixed frames out of the cumulative input and emits each one whole, header
 * included, as a byte array. Each frame has a 23-byte header: a "!!" marker, 17 sequence bytes and
 * a 4-byte body length. The body follows the header.
 */
package top.melsalor.serverlibrary.udp.udpcoder;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

import top.melsalor.serverlibrary.server.HexUtil;

/**
 * 解码（接收信息）
 */
public class UDPHDecoder1 extends CumulativeProtocolDecoder {

    private final Charset charset;

    public UDPHDecoder1(Charset charset) {
        this.charset = charset;
    }

    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        //消息头数组大小
        if (in.remaining() >= 23) {
            in.mark();
            byte[] type = new byte[2];
            in.get(type);
            // On a bad marker, all remaining bytes are consumed and dropped.
            if (type[0] != '!' || type[1] != '!') {
                in.reset();
                byte[] data = new byte[in.remaining()];
                in.get(data);
                System.out.println("错误数据");
                return false;
            }
            //跳过seq段
            byte[] seq = new byte[17];
            in.get(seq);
            //获取包长度
            byte[] length = new byte[4];
            in.get(length);
            int len = HexUtil.bytesToInt(length, 0);
            if (len < 0) {
                in.reset();
                byte[] data = new byte[in.remaining()];
                in.get(data);
                System.out.println("错误数据");
                return false;
            }
            // Too short a body means a split frame: the position returns to the mark and false
            // waits for more bytes.
            if (in.remaining() < len) {
                System.out.println("断包");
                in.reset();
                return false;
            }
            in.reset();
            // For a body length of 10, 33 bytes are copied, covering header and body.
            byte[] bb = new byte[len + 23];
            in.get(bb, 0, bb.length);
            IoBuffer buffer = IoBuffer.allocate(bb.length);
            buffer.put(bb);
            buffer.flip();
            byte[] bytes = HexUtil.ioBufferToByte(buffer);
            out.write(bytes);
            buffer.free();
            // Leftover bytes mean another frame follows in the same chunk; true makes the base
            // class call again.
            if (in.remaining() > 0) {
                System.out.println("粘包");
                return true;
            }
        }
        return false;
    }

}
